/*
 * Supplies effect resource strings to the video layer. For the type "basic", only the "fragment"
 * subtype is served: it is the text of a shader file named from the type and id, read from the
 * prepackaged effects location. Every other type is looked up in the avatars service, and an empty
 * answer is turned into null. Effect change notifications are ignored.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.util.PrepackagedEffectsLoader;
import com.prisatro.util.Log;
import com.prisatro.videoio.VideoResourceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class EffectResourceProvider implements VideoResourceProvider {

    @NonNull
    private final Context mContext;

    public EffectResourceProvider(@NonNull Context context) {
        mContext = context;
    }

    public boolean isResourceDirectoryPresent() {
        String rootDir = PrepackagedEffectsLoader.getPrepackageDir(mContext);
        File fileDirSymbModel = new File(rootDir);
        return fileDirSymbModel.exists();
    }

    @Nullable
    public String resolveResource(String type, String id, String subtype) {
        // Both type and subtype are dereferenced, so both must be non-null on this path.
        if (type.equals("basic")) {
            if (subtype.equals("fragment")) {
                String fileName = buildShaderFileName(type, id, subtype);
                if (fileName != null) {
                    return readFileAsString(mContext, fileName);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            // The looked-up value is logged, and an empty string is mapped to null for callers.
            String effect = AppServices.getInstance().getAvatarsService().getResource(type, id, subtype);
            Log.i(EffectResourceProvider.class.getSimpleName(), String.format("Resource '%s/%s/%s' is '%s'", type, id, subtype, effect));
            return effect.equals("") ? null : effect;
        }
    }

    @Override
    public String getEffectResource(String type, String id, String subtype) {
        return resolveResource(type, id, subtype);
    }

    /**
     * Example: type "glow", id "1" and subtype "fragment" give "glow-1-fragment.fsh"; for type
     * "basic" the subtype is dropped, so id "x" gives "basic-x.fsh".
     */
    private static String buildShaderFileName(String type, String id, String subtype) {
        String fileName = type + "-" + id;
        if (subtype != null && !type.equals("basic")) {
            fileName += "-" + subtype;
        }
        if (fileName == null) {
            return null;
        }

        fileName += ".fsh";
        return fileName;
    }

    /**
     * Reads the file in 2048-byte chunks and decodes each chunk with the platform default charset.
     * On an IOException it returns whatever text was read so far, which may be the empty string.
     */
    private static String readFileAsString(Context context, String fileName) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStream inputStream = new FileInputStream(PrepackagedEffectsLoader.getFilterPath(context, fileName));
            byte[] bytes = new byte[2048];
            int n;
            while ((n = inputStream.read(bytes)) != -1) {
                stringBuffer.append(new String(bytes, 0, n, Charset.defaultCharset()));
            }
        } catch (IOException e) {
        }
        return stringBuffer.toString();
    }

    @Override
    public void notifyEffectChange(String type, String id) {
    }
}
