/*
 * Reads a properties file named relative to the app's private directory and copies each entry, by
 * key, onto the matching public field of the AppUrls class through reflection. Any failure to
 * open, parse or apply the file is printed and swallowed, so a missing file leaves every field as
 * it was.
 */
package com.belrebex.core.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ConfigLoader {


    public static void loadProperties(String fileName) {
        FileInputStream in = null;
        try {
            String privateDir = FileUtils.getPrivateDir(AppContext.getContext());

            File f = new File(privateDir, fileName);
            in = new FileInputStream(f);

            Properties p = new Properties();
            p.load(in);

            // Reached only after the whole file has parsed, so a load error applies no key at all.
            applyProperties(p);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
        }
    }


    /**
     * Each key must name a public field of com.belrebex.uban.AppUrls. The values are Strings, so a field
     * of another type throws and only that key is skipped.
     */
    private static void applyProperties(Properties properties) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException {

        Set<Map.Entry<Object, Object>> entries = properties.entrySet();

        Class<?> clazz = Class.forName("com.belrebex.uban.AppUrls");
        // Needs a public no-argument constructor; the instance is only the target passed to
        // Field.set, which ignores it when the field is static.
        Object object = clazz.newInstance();

        for (Map.Entry<Object, Object> entry : entries) {
            try {
                // getField finds only public fields, inherited ones included; an unknown key
                // throws NoSuchFieldException, which is caught below so the loop goes on to the
                // next key.
                Field field = clazz.getField((String) entry.getKey());
                field.set(object, entry.getValue());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }


}
