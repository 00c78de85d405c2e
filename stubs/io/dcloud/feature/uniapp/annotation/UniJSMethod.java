// Stand-in for the uni-app runtime's UniJSMethod (not served here): marks a module method that JS
// may call. Kept at run time, so that a host can find the methods.
package io.dcloud.feature.uniapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares no elements, unlike uni-app's UniJSMethod, whose uiThread element defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UniJSMethod {
}
