/*
 * A fastjson serializer for springfox Json objects that writes the string from value() straight to
 * the output, without quoting it as a string.
 */
package serialization;

import java.lang.reflect.Type;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import springfox.documentation.spring.web.json.Json;

public class JsonSerializer implements ObjectSerializer {
    public static final JsonSerializer INSTANCE = new JsonSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        // An object of any other type fails this cast with ClassCastException.
        serializer.getWriter().write(((Json) object).value());
    }
}
