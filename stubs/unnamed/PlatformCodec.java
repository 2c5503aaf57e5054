// Stands in for Flutter's JSONMethodCodec: method calls and result envelopes as UTF-8 JSON.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformCodec implements MethodCodec {
    public static final PlatformCodec DEFAULT = new PlatformCodec();

    private PlatformCodec() {
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            return utf8(new JSONObject().put("method", call.method).put("args", JSONObject.wrap(call.arguments)).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject json = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
            Object arguments = json.opt("args");
            return new MethodCall(json.getString("method"), arguments == JSONObject.NULL ? null : arguments);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        return utf8(new JSONArray().put(JSONObject.wrap(result)).toString());
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        return utf8(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)).toString());
    }

    private static ByteBuffer utf8(String text) {
        return ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8));
    }
}
