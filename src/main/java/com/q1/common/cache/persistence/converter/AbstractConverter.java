/*
 * Base class for converters: a subclass supplies toJson and fromJson, and this class adds a name
 * and stream reading and writing. read copies the whole stream into memory, decodes it as UTF-8,
 * decrypts it if an encryptor was given, and parses it. writer does the reverse: it serializes,
 * encrypts if an encryptor was given, and writes the bytes. With the no-argument constructor the
 * encryptor stays null, so text passes through unchanged.
 */
package com.q1.common.cache.persistence.converter;

import com.q1.common.cache.reflect.TypeUtils;
import com.q1.common.cache.utils.IOUtils;
import com.q1.common.cache.utils.Preconditions;
import com.q1.common.util.encrypt.Encryptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 缓存数据序列化与反序列化抽象类
 * <p>
 * Converter use the keywords:
 * <ul>
 * <li>{@link #converterName()} :每个特定的转换器将名称返回，以便从缓存机制中识别。</li>
 * <li>{@link #read(InputStream, Type)} :反序列化</li>
 * <li>{@link #writer(OutputStream, Object)}:序列化</li>
 * </ul>
 * <p>
 * e.g:CacheConverator:
 * 将序列化json、解析json作为不同方式的转换器
 */
public abstract class AbstractConverter implements com.q1.common.cache.persistence.converter.Converter {

    //优先传递加密器;
    private Encryptor encryptor;

    /**
     * 默认空构造
     */
    public AbstractConverter() {
    }

    /**
     * 构造传递加密器
     *
     * @param encryptor encryptor
     */
    public AbstractConverter(Encryptor encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public String converterName() {
        // Cuts off the last "Converter" in the simple class name and lowercases the rest, so
        // "GsonConverter" gives index 4 and returns "gson".
        String simpleName = TypeUtils.getClassSimpleName(this);
        int index = simpleName.lastIndexOf("Converter");
        // If the name has no "Converter", or starts with it at index 0, the whole name is
        // lowercased instead.
        return index > 0 ? simpleName.substring(0, index).toLowerCase() : simpleName.toLowerCase();
    }

    @Override
    public <T> T read(InputStream source, Type type) {
        // Stays null when the source or type is blank.
        T result = null;
        if (!Preconditions.isBlank(source) && !Preconditions.isBlank(type)) {
            ByteArrayOutputStream baos = null;
            String text = null;
            try {
                baos = new ByteArrayOutputStream();
                IOUtils.copyStream(source, baos);
                byte[] datas = baos.toByteArray();
                text = new String(datas, "UTF-8");
            } catch (IOException e) {
                // If copying fails, text may stay null and is still passed on to decryption and
                // parsing.
                e.printStackTrace();
            } finally {
                // Only the buffer is closed here, so closing the source stream is left to the
                // caller.
                IOUtils.closeQuietly(baos);
            }
            if (encryptor != null) {
                text = encryptor.decrypt(text);
            }
            result = fromJson(text, type);
        }
        return result;
    }

    @Override
    public void writer(OutputStream sink, Object data) {
        // Nothing is written when either the sink or the data is blank.
        if (Preconditions.isNotBlanks(sink, data)) {
            String json = toJson(data);
            if (null != encryptor) {
                json = encryptor.encrypt(json);
            }
            byte[] bytes = json.getBytes();
            try {
                sink.write(bytes, 0, bytes.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
