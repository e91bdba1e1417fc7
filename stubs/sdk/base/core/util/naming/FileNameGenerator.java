// Stand-in for the maker's SDK file naming, written from its caller (ChooseImagePlugin): a unique base name
// (no extension) for a prepared picture.
package sdk.base.core.util.naming;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class FileNameGenerator {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static String generate() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + COUNTER.incrementAndGet();
    }
}
