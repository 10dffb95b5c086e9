package com.box.boxandroidlibv2;

public final class R {
	public static final class drawable {
		public static final int boxandroidlibv2_box_background_header = 0x7f020000;
		public static final int boxandroidlibv2_btn_bar_press = 0x7f020001;
		public static final int boxandroidlibv2_btn_bar_selector = 0x7f020002;
		public static final int boxandroidlibv2_btn_bar_white = 0x7f020003;
		public static final int boxandroidlibv2_btn_cta_blue = 0x7f020004;
		public static final int boxandroidlibv2_btn_cta_blue_press = 0x7f020005;
		public static final int boxandroidlibv2_btn_cta_states = 0x7f020006;
		public static final int boxandroidlibv2_btn_round_blue = 0x7f020007;
		public static final int boxandroidlibv2_btn_round_blue_press = 0x7f020008;
		public static final int boxandroidlibv2_btn_toggle_round_blue_states = 0x7f020009;
		public static final int boxandroidlibv2_dialog_warning = 0x7f02000a;
		public static final int boxandroidlibv2_ic_breadcrumb_arrow = 0x7f02000c;
		public static final int boxandroidlibv2_ic_newfolder = 0x7f02000d;
		public static final int boxandroidlibv2_ic_progress_spinner = 0x7f02000e;
		public static final int boxandroidlibv2_icon_folder_personal = 0x7f02000f;
		public static final int boxandroidlibv2_line_divider = 0x7f020010;
		public static final int boxandroidlibv2_list_item_divider = 0x7f020011;
		public static final int boxandroidlibv2_list_item_selector = 0x7f020012;
		public static final int boxandroidlibv2_list_selected_state = 0x7f020013;
		public static final int boxandroidlibv2_modal_divider = 0x7f020014;
		public static final int boxandroidlibv2_navigation_selector = 0x7f020015;
		public static final int boxandroidlibv2_progress_spinner = 0x7f020016;
		public static final int boxandroidlibv2_rectangle_light_blue = 0x7f020017;
		public static final int boxandroidlibv2_rectangle_light_grey = 0x7f020018;
		public static final int boxandroidlibv2_generic = 0x7f02000b;
		
	}
	public static final class layout {
		public static final int boxandroidlibv2_activity_oauth = 0x7f030000;
		public static final int boxandroidlibv2_alert_dialog_text_entry = 0x7f030001;
		public static final int boxandroidlibv2_box_folder_list_item = 0x7f030002;
		public static final int boxandroidlibv2_box_list_item = 0x7f030003;
		public static final int boxandroidlibv2_custom_title = 0x7f030004;
		public static final int boxandroidlibv2_layout_file_picker = 0x7f030005;
		public static final int boxandroidlibv2_layout_folder_picker = 0x7f030006;
		public static final int boxandroidlibv2_layout_picker = 0x7f030007;
		public static final int boxandroidlibv2_navigation_dropdown_item_folder = 0x7f030008;
		public static final int boxandroidlibv2_navigation_item_folder = 0x7f030009;
	}
	public static final class string {
		public static final int boxandroidlibv2_Authenticating = 0x7f07000b;
		public static final int boxandroidlibv2_Please_wait = 0x7f070008;
		public static final int boxandroidlibv2_Problem_fetching_folder = 0x7f070009;
		public static final int boxandroidlibv2_alert_dialog_cancel = 0x7f070000;
		public static final int boxandroidlibv2_alert_dialog_ok = 0x7f070001;
		public static final int boxandroidlibv2_alert_dialog_password = 0x7f070002;
		public static final int boxandroidlibv2_alert_dialog_text_entry = 0x7f070003;
		public static final int boxandroidlibv2_alert_dialog_username = 0x7f070004;
		public static final int boxandroidlibv2_ssl_error_warning_DATE_INVALID = 0x7f07000c;
		public static final int boxandroidlibv2_ssl_error_warning_EXPIRED = 0x7f07000d;
		public static final int boxandroidlibv2_ssl_error_warning_ID_MISMATCH = 0x7f07000e;
		public static final int boxandroidlibv2_ssl_error_warning_INVALID = 0x7f07000f;
		public static final int boxandroidlibv2_ssl_error_warning_NOT_YET_VALID = 0x7f070010;
		public static final int boxandroidlibv2_ssl_error_warning_UNTRUSTED = 0x7f070011;
		public static final int boxandroidlibv2_ssl_should_not_proceed = 0x7f070012;
		public static final int boxandroidlibv2_Go_back = 0x7f070016;
		public static final int boxandroidlibv2_Continue = 0x7f070015;
		public static final int boxandroidlibv2_Cancel = 0x7f070007;
		public static final int boxandroidlibv2_Select = 0x7f070006;
		public static final int boxandroidlibv2_title_activity_oauth = 0x7f070005;
		public static final int boxandroidlibv2_Security_Warning = 0x7f070013;
		public static final int boxandroidlibv2_Create_folder = 0x7f07000a;
		public static final int boxandroidlibv2_There_are_problems_with_the_security_certificate_for_this_site = 0x7f070014;
	}
	public static final class id {
		public static final int password_view = 0x7f0c0010;
		public static final int username_view = 0x7f0c000e;
		public static final int username_edit = 0x7f0c000f;
		public static final int password_edit = 0x7f0c0011;
		public static final int spinner = 0x7f0c0014;
		public static final int icon = 0x7f0c0013;
		public static final int name = 0x7f0c0015;
		public static final int metaline = 0x7f0c0016;
		public static final int folderChooserSpinner = 0x7f0c0019;
		public static final int customTitle = 0x7f0c0018;
		public static final int metaline_description= 0x7f0c0017;
		public static final int boxItemMain = 0x7f0c0012;
		public static final int oauthview = 0x7f0c000d;
		public static final int PickerListView = 0x7f0c001a;
		public static final int transfersLayout = 0x7f0c001b;
		public static final int btnChoose = 0x7f0c001c;
		public static final int textView_navigationItem = 0x7f0c001d;
	}
	public static final class style {
		public static final int Theme_Boxandroidlibv2_DialogNoTitle = 0x7f080000;
	}
	
	
}
