package me.tango.account.deletion.presentation;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class AccountDeletionChoiceMapping {
	// Indexed by ConfirmationAnswer ordinal and holds the switch case labels 1 to 3. Any constant
	// not listed here stays 0.
	public static final int[] $EnumSwitchMapping$0 = new int[ConfirmationAnswer.values().length];

	static {
		$EnumSwitchMapping$0[ConfirmationAnswer.yes.ordinal()] = 1;
		$EnumSwitchMapping$0[ConfirmationAnswer.no.ordinal()] = 2;
		$EnumSwitchMapping$0[ConfirmationAnswer.back.ordinal()] = 3;
	}
}
