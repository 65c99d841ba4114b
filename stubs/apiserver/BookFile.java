// Stand-in for the book files of the remote WordPress/WooCommerce API: a small real PDF per book,
// served encrypted the way the app decrypts it (common/EncryptAndDecrypt).
package apiserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class BookFile {
    /** Must equal com.bravanix.android.utils.Utill.key (32 characters, AES-256). */
    static final String KEY = com.bravanix.android.utils.Utill.key;
    static final String IV = "c89d0d9f2c062614";

    private BookFile() {}

    /** Base64(AES-256-CBC/PKCS5(KEY, IV, Base64(bytes))), in lines of 76 characters. */
    static String encrypt(byte[] bytes) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] enc = c.doFinal(Base64.getEncoder().encodeToString(bytes).getBytes(StandardCharsets.US_ASCII));
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(enc) + "\n";
    }

    /** A three-page PDF (Helvetica text lines): a title page and two chapters. */
    static byte[] pdf(int id, String title, String author) {
        String t = latin1(title).isBlank() ? "Book " + id : latin1(title);
        String a = latin1(author).isBlank() ? "Unknown author" : latin1(author);
        List<List<String>> pages = new ArrayList<>();
        pages.add(List.of(t, "by " + a, "", "A sample book served by the API stand-in."));
        for (int ch = 1; ch <= 2; ch++) {
            List<String> lines = new ArrayList<>();
            lines.add("Chapter " + ch);
            for (int i = 1; i <= 12; i++)
                lines.add("Line " + i + " of chapter " + ch + " of " + t + ": the quick brown fox jumps over the lazy dog.");
            pages.add(lines);
        }
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) kids.append(4 + 2 * p).append(" 0 R ");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages.size(); p++) {
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            StringBuilder s = new StringBuilder("BT /F1 " + (p == 0 ? 20 : 11) + " Tf 18 TL 60 760 Td\n");
            for (String line : pages.get(p)) s.append('(').append(escape(line)).append(") Tj T*\n");
            s.append("ET");
            objs.add("<< /Length " + s.length() + " >>\nstream\n" + s + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objs.get(i) + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objs.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static String latin1(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) if (c < 256) b.append(c);
        return b.toString().trim();
    }

    private static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else if (c > 126) b.append(String.format("\\%03o", (int) c));
            else b.append(c);
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
