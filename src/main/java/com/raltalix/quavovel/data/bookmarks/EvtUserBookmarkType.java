/*
 * Kinds of bookmark; the constant name is sent as TIPO and saved as tipo, so renaming it would
 * stop stored entries from matching.
 */
package com.raltalix.quavovel.data.bookmarks;

public enum EvtUserBookmarkType {
    ViewProfile
}
