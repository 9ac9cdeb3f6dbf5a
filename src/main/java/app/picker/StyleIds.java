package app.picker;

public final class StyleIds {
    public static final int styleId = R.style.zhihu_Matisse;
}
