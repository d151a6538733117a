/*
 * Runtime-visible annotation for fields and methods that names a JSON key, plus optional alternate
 * names.
 */
package emoji;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
@Documented
public @interface JsonName {
    String value();

    String[] alternate() default {};
}
