/*
 * An immutable pair whose class bound admits only ViewPager.PageTransformer types, so any listed
 * class can be instantiated as a transformer. The classes in app.transformers have implicit
 * no-argument constructors.
 */
package app.model;

import androidx.viewpager.widget.ViewPager;

/**
 * One entry of the page transition list: the transformer class the pager instantiates when the row
 * is tapped, and its name.
 */
public class TransformerItem {
    public final Class<? extends ViewPager.PageTransformer> transformerClass;
    public final String name;

    public TransformerItem(Class<? extends ViewPager.PageTransformer> transformerClass, String name) {
        this.transformerClass = transformerClass;
        this.name = name;
    }
}
