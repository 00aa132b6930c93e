// Build tool: rewrites a jar's class files in place so that the three support-library RecyclerView
// classes they name become androidx's (expandablerecyclerview 1.0 predates androidx).
// Run with ASM on the class path: java -cp 'asm/*' Remap.java classes.jar
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class Remap {
    public static void main(String[] a) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (String c : new String[]{"", "$Adapter", "$ViewHolder"})
            m.put("android/support/v7/widget/RecyclerView" + c, "androidx/recyclerview/widget/RecyclerView" + c);
        Remapper r = new SimpleRemapper(m);
        Path jar = Paths.get(a[0]), tmp = Paths.get(a[0] + ".tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter cw = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(cw, r), 0);
                    b = cw.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
    }
}
