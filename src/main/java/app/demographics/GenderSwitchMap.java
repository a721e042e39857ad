/*
 * Maps each Gender ordinal to a switch case number: MALE to 1 and FEMALE to 2, while any other
 * constant keeps the array default of 0.
 */
package app.demographics;

import com.market.ctv.Gender;

public final class GenderSwitchMap {

    public static final int[] $SwitchMap$com$market$ctv$Gender = new int[Gender.values().length];

    static {
        $SwitchMap$com$market$ctv$Gender[Gender.MALE.ordinal()] = 1;
        $SwitchMap$com$market$ctv$Gender[Gender.FEMALE.ordinal()] = 2;
    }
}
