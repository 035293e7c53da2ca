/*
 * Shared groups of integer identifiers held as static arrays on an abstract class, used without
 * creating an instance. Every array lists its values in ascending order, and several arrays reuse
 * values that appear in others.
 */
package app.attrs;

public abstract class StyleableAttrs {
    /**
     * The references are final but the elements are not, so any write to an element is seen by
     * every reader; inserting a value shifts the position of every later one.
     */
    public static final int[] ATTRS_MAIN = new int[]{16843039, 16843040, 16843840, 2130968657, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130968689, 2130969103, 2130969297, 2130969298, 2130969299, 2130969439, 2130969441, 2130969442, 2130969445, 2130969524, 2130969532, 2130969536};
    public static final int[] ATTRS_PAIR = new int[]{2130968678, 2130968679};
    /**
     * Its one value is the first entry of ATTRS_PAIR.
     */
    public static final int[] ATTRS_SINGLE = new int[]{2130968678};
    public static final int[] ATTRS_PADDING = new int[]{16843296, 16843916, 2130969548, 2130969549, 2130969550, 2130969551};
    public static final int[] ATTRS_TEXT = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968915, 2130968987, 2130969128, 2130969130, 2130969131, 2130969132, 2130969134, 2130969135, 2130969502, 2130969524, 2130969532, 2130969600, 2130969601, 2130969760};
    public static final int[] ATTRS_SHADOW = new int[]{16843015, 2130968718, 2130968720, 2130968722, 2130968723, 2130968728, 2130968748, 2130968763, 2130969004, 2130969011, 2130969798};
    /**
     * Both values also appear in ATTRS_SHADOW, just as the two in ATTRS_TWO appear in ATTRS_MAIN,
     * ATTRS_TEXT and ATTRS_FRAME.
     */
    public static final int[] ATTRS_DUAL = new int[]{2130968728, 2130969798};
    public static final int[] ATTRS_TWO = new int[]{2130969524, 2130969532};
    public static final int[] ATTRS_TRIPLE = new int[]{16843958, 16844159, 2130969274};
    public static final int[] ATTRS_TRIPLE_ALT = new int[]{16842804, 16844159, 2130969274};
    public static final int[] ATTRS_SINGLE_ALT = new int[]{2130968685};
    public static final int[] ATTRS_LIST = new int[]{2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920};
    public static final int[] ATTRS_FRAME = new int[]{16843039, 16843040, 16843840, 2130968657, 2130968680, 2130968909, 2130969524, 2130969532};
    public static final int[] ATTRS_THREE = new int[]{16842804, 2130969001, 2130969002};
}
