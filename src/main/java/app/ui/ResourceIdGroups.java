/*
 * Constant groups of resource id values kept as public static int arrays, plus two aliases of
 * generated styleable arrays.
 */
package app.ui;

public abstract class ResourceIdGroups {
    /**
     * Every literal array here lists its values in ascending order, with no duplicates.
     */
    public static final int[] resIdsA = new int[]{
            2130968673,
            2130968681
    };
    public static final int[] resIdsB = new int[]{
            2130968725,
            2130968726,
            2130969118
    };
    public static final int[] resIdsC = new int[]{
            2130968745,
            2130968746,
            2130969237,
            2130969761
    };
    public static final int[] resIdsD = new int[]{
            2130968620,
            2130968637,
            2130969189,
            2130969243,
            2130969871
    };
    public static final int[] resIdsE = new int[]{
            2130969794,
            2130969799
    };
    /**
     * Two runs of five consecutive values each, one ending at 2130969545 and one starting at
     * 2130969705.
     */
    public static final int[] resIdsF = new int[]{
            2130969541,
            2130969542,
            2130969543,
            2130969544,
            2130969545,
            2130969705,
            2130969706,
            2130969707,
            2130969708,
            2130969709
    };
    public static final int[] resIdsG = new int[]{
            2130968578,
            2130969009,
            2130969281,
            2130969700,
            2130969701,
            2130969756,
            2130969901
    };
    public static final int[] resIdsH = new int[]{
            2130968805,
            2130969211,
            2130969603
    };
    public static final int[] resIdsI = new int[]{
            2130969050,
            2130969051
    };
    public static final int[] resIdsJ = new int[]{
            2130969595,
            2130969687,
            2130969806
    };
    /**
     * Assigns the reference, not a copy, so this field and R.styleable.OtpView name the same array
     * and a write through either shows in both.
     */
    public static final int[] otpViewAttrs = com.branelor.sanardo.R.styleable.OtpView;
    /**
     * Same aliasing as above, with R.styleable.FontTabLayout.
     */
    public static final int[] fontTabLayoutAttrs = com.branelor.sanardo.R.styleable.FontTabLayout;
}
