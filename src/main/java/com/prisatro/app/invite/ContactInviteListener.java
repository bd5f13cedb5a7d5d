/*
 * Selection listener that also reports, per contact hash, which address was picked, or null.
 */
package com.prisatro.app.invite;

import com.prisatro.app.contact.swig.SelectableContactView2;

public interface ContactInviteListener extends SelectableContactView2.SelectableContactListener {
    ContactInviteItemView.InviteDisplayInfo getInviteInfo(String contactHash);
}
