/*
 * Maps each Gender constant's ordinal to a fixed case number: Both 1, Male 2, Female 3, Unknown 4.
 * The ordinals are read when the class loads, so the numbers do not depend on the enum's
 * declaration order.
 */
package com.prisatro.app.profile.presentation;

import com.prisatro.corefacade.social.Gender;

import kotlin.Metadata;

// Case indices used by when-expressions over Gender.
@Metadata(
   mv = {1, 1, 13}
)
public final class GenderSwitchMapping {
   public static final int[] $EnumSwitchMapping$0 = new int[Gender.values().length];

   static {
      $EnumSwitchMapping$0[Gender.Both.ordinal()] = 1;
      $EnumSwitchMapping$0[Gender.Male.ordinal()] = 2;
      $EnumSwitchMapping$0[Gender.Female.ordinal()] = 3;
      $EnumSwitchMapping$0[Gender.Unknown.ordinal()] = 4;
   }
}
