/*
 * Retrofit converter factory whose response converters parse bodies with Gson in lenient mode. The
 * type adapter is looked up once, when Retrofit asks for a converter for a type. Each conversion
 * then opens a new reader over the body's character stream.
 */
package com.peldenia.pt.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 宽松模式解析 JSON 的转换器
 */
public class LenientGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static LenientGsonConverterFactory create() {
        return new LenientGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    JsonReader reader = gson.newJsonReader(body.charStream());
                    // Lenient mode lets the reader accept input that strict JSON parsing rejects,
                    // such as unquoted names or single-quoted strings.
                    reader.setLenient(true);
                    return adapter.read(reader);
                } finally {
                    // Closing in finally releases the body whether parsing succeeds or throws.
                    body.close();
                }
            }
        };
    }
}
