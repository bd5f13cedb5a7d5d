/*
 * Receives a birthday date that a card submits to its host.
 */
package com.prisatro.app.social.discover.holder;

import com.prisatro.app.social.DateParser;

public interface BirthdayListener {
    void submitBirthday(DateParser.SimpleDate date);
}
