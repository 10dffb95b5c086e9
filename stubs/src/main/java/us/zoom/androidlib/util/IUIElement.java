/* Stand-in for the UI helper library us.zoom.androidlib, which no registry serves: only the members the meeting part (001_com) calls. */
package us.zoom.androidlib.util;

/** A UI part (a fragment) that queued event actions run against. */
public interface IUIElement {
}
