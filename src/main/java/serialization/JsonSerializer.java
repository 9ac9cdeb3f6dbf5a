package serialization;

import java.lang.reflect.Type;

import jsonio.JsonWriterContext;
import jsonio.ValueSerializer;
import springfox.documentation.spring.web.json.Json;

public class JsonSerializer implements ValueSerializer {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final JsonSerializer INSTANCE = new JsonSerializer();

    @Override
    public void serialize(JsonWriterContext serializer, Object object, Object fieldName, Type fieldType, int features) {
        // The Json's value is written as raw text without quoting. Any non-Json object throws
        // ClassCastException.
        serializer.getWriter().write(((Json) object).value());
    }
}
