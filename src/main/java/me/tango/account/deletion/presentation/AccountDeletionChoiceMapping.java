package me.tango.account.deletion.presentation;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class AccountDeletionChoiceMapping {
	// Indexed by AccountDeletionConfirmationResult ordinal and holds the switch case labels 1 to 3. Any constant
	// not listed here stays 0.
	public static final int[] $EnumSwitchMapping$0 = new int[AccountDeletionConfirmationResult.values().length];

	static {
		$EnumSwitchMapping$0[AccountDeletionConfirmationResult.yes.ordinal()] = 1;
		$EnumSwitchMapping$0[AccountDeletionConfirmationResult.no.ordinal()] = 2;
		$EnumSwitchMapping$0[AccountDeletionConfirmationResult.back.ordinal()] = 3;
	}
}
