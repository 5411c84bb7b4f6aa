/*
 * Host stand-in for ARouter's dex scan: under Robolectric there is no dex file, so ARouter's
 * ClassUtils cannot list the classes of a package. This shadow lists them from the JVM class path
 * (the answer the dex scan gives on a device); ARouter's own LogisticsCenter then loads the
 * generated ARouter$$Root$$..., $$Providers$$... and $$Interceptors$$... classes.
 * Registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
package stubhost;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowArouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowArouterClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.getPath()).listFiles();
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class")) {
                        names.add(packageName + "." + n.substring(0, n.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
