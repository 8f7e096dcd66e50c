// Build helper: rewrites class references of a jar, by default a compiler plugin built for kotlin-compiler-embeddable
// (org.jetbrains.kotlin.com.intellij.*) so that the unshaded compiler that kotlin-maven-plugin runs (com.intellij.*)
// can load it; given from=to prefix pairs after the two jars, it applies those instead (first match wins).
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class RelocateJar {
    public static void main(String[] args) throws IOException {
        String[] pairs = args.length > 2 ? java.util.Arrays.copyOfRange(args, 2, args.length)
                : new String[] {"org/jetbrains/kotlin/com/intellij/=com/intellij/"};
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                for (String pair : pairs) {
                    String from = pair.substring(0, pair.indexOf('=')), to = pair.substring(pair.indexOf('=') + 1);
                    if (name.startsWith(from)) return to + name.substring(from.length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
