/*
 * Manages plain-text log files in a subfolder of the plug-in's data folder. Each enabled Setting
 * owns one file, built from its name and created on construction, and log appends lines to it. The
 * static archiveLogs collects those of Main's four logs (money, level, chat and data) that exist
 * on disk. It zips them into one archive named after the current date and time, and deletes each
 * source once it has been copied. A Setting built disabled makes no file and ignores log, leaving
 * file null.
 */
package wouter.is.cool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.FileSystems;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.wouter.minetopia.Main;

import org.bukkit.Bukkit;

import skid.Skidder;
import skid.WhyDoYouSkid;

@WhyDoYouSkid
public class Setting implements Skidder {

    @WhyDoYouSkid
    String name = null;
    @WhyDoYouSkid
    File file = null;

    /**
     * Fixed in the constructor; when false, createLogFile and log return at once.
     */
    @WhyDoYouSkid
    boolean enabled;

    /**
     * Stays null for a Setting built disabled, since createLogFile returns before assigning it.
     */
    @WhyDoYouSkid
    public File getFile() {
        return file;
    }

    /**
     * Copies each non-null file into its own zip entry, 1024 bytes at a time, and then deletes the
     * source. Entries keep only getName, so the archive holds no folder structure.
     */
    @WhyDoYouSkid
    private static void zipFiles(java.util.List<File> files, String zipFileName) {
        try {
            byte[]
                    buf = new byte[1024];
            FileOutputStream fos = new FileOutputStream(zipFileName);
            ZipOutputStream zos = new ZipOutputStream(fos);
            for (File file : files) {
                if (file == null)
                    continue;
                FileInputStream in =
                        (new FileInputStream(file));
                zos.putNextEntry(new ZipEntry(file.getName()));
                int
                        len;
                // read returns -1 at end of stream, which ends the loop; a zero-byte file still
                // gets an empty entry.
                while ((len = in.read(buf)) > 0) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
                in.close();
                try {
                    // The source is deleted only after its entry is closed, so a file is removed
                    // only once it has been fully copied.
                    file.delete();
                } catch (Exception e) {
                }
            }
            // Closing the stream writes the zip's central directory; without it the archive could
            // not be read.
            zos.close();
        } catch (IOException ioe) {
            // Any IOException stops the rest of the batch; files zipped before it have already
            // been deleted.
            System.out.println(nl.raltavio.api.SDBPlayer.decryptString("") + ioe);
        }
    }

    @WhyDoYouSkid
    public static void archiveLogs() {
        String sep = FileSystems.getDefault().getSeparator();
        Date date = new Date();
        SimpleDateFormat dateFormat =
                new SimpleDateFormat(SDBPlayer.decodeString(""));
        String dateToStr = dateFormat.format(date);
        // mkdirs creates the archive folder and any missing parents; it returns false without
        // throwing when the folder already exists.
        new File(Main.plugin.getDataFolder() + sep +
                nl.raltavio.api.SDBPlayer.decryptString("")).mkdirs();
        try {
            java.util.List<File>
                    filesToZip = new ArrayList<>();
            // Only files present on disk are listed, so a log that was never written does not make
            // FileInputStream fail.
            if (Main.moneyLog.getFile().exists()) {
                filesToZip.add(Main.moneyLog.getFile());
            }
            if (Main.levelLog.getFile().exists()) {
                filesToZip.add(Main.levelLog.getFile());
            }
            if (Main.chatLog.getFile().exists()) {
                filesToZip.add(Main.chatLog.getFile());
            }
            if (Main.dataLog.getFile().exists()) {
                filesToZip.add(Main.dataLog.getFile());
            }
            // The archive path is the data folder, a decoded folder name, then the formatted date
            // with a decoded suffix, joined with the platform separator.
            zipFiles(filesToZip, Main.plugin.getDataFolder() + sep +
                    SDBPlayer.decodeString("") + sep + dateToStr +
                    nl.raltavio.api.SDBPlayer.decryptString(""));
        } catch (Exception ex) {
            // On an unexpected error the four logs are deleted without being archived and the
            // error is reported; any exception inside this cleanup is ignored.
            try {
                Main.moneyLog.getFile().delete();
                Main.levelLog.getFile().delete();
                Main.chatLog.getFile().delete();
                Main.dataLog.getFile().delete();
                Main.plugin.getLogger().severe(SDBPlayer.decodeString(""));
                ex.printStackTrace();
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Builds the path from the data folder, a decoded subfolder and the name plus a decoded
     * suffix. It makes the subfolder with mkdir, one level only, if absent, then creates the file
     * if needed.
     */
    @WhyDoYouSkid
    private void createLogFile() {
        if (!enabled) return;
        String se = FileSystems.getDefault().getSeparator();
        file = new File(Main.plugin.getDataFolder() + se + nl.raltavio.api.SDBPlayer.decryptString("") + se + name +
                SDBPlayer.decodeString(""));
        File auxFile;
        if (!(auxFile = new File(Main.plugin.getDataFolder() + se +
                nl.raltavio.api.SDBPlayer.decryptString(""))).exists())
            auxFile.mkdir();
        boolean result;
        try {
            // An existing file is kept as it is, and log opens in append mode, so a restart adds
            // to the earlier log instead of truncating it.
            if (!file.exists()) {
                result = file.createNewFile();
                if (result)
                    return;
            } else return;
        } catch (IOException e) {
            // createNewFile throws IOException when the folder is missing or not writable; the
            // warning names the setting, the error and both paths.
            Bukkit.getServer().getLogger().warning(SDBPlayer.decodeString("") + name + nl.raltavio.api.SDBPlayer.decryptString("")
                    + e.getMessage() +
                    SDBPlayer.decodeString("") + auxFile.getPath() +
                    nl.raltavio.api.SDBPlayer.decryptString("") + file.getPath() +
                    SDBPlayer.decodeString(""));
        }
    }

    @WhyDoYouSkid
    public void log(String information) {
        if (!enabled) return;
        try {
            // The file is opened for appending on every call, so no handle is held between calls.
            PrintWriter printer = new PrintWriter(new FileWriter(file, true), true);
            // An empty message writes only the value of a system property, with no timestamp. Any
            // other message is written as a formatted timestamp, a decoded separator and the
            // message, followed by a system property value.
            if (information.equals("")) {
                printer.write(System.getProperty(nl.raltavio.api.SDBPlayer.decryptString("")));
            } else {
                Date date = new Date();
                SimpleDateFormat dateFormat =
                        new SimpleDateFormat(SDBPlayer.decodeString(""));
                String dateToStr = dateFormat.format(date);
                printer.write(dateToStr + nl.raltavio.api.SDBPlayer.decryptString("") + information);
                printer.write(System.getProperty(SDBPlayer.decodeString("")));
            }
            // PrintWriter's autoflush applies only to println, printf and format, not to write, so
            // this close is what flushes the text to disk.
            printer.close();
        } catch (IOException e) {
            Bukkit.getServer().getLogger().warning(nl.raltavio.api.SDBPlayer.decryptString("")
                    + name + SDBPlayer.decodeString("")
                    + e.getMessage() +
                    nl.raltavio.api.SDBPlayer.decryptString("")
            );
        }
    }

    @WhyDoYouSkid
    public Setting(String name, boolean enable) {
        this.enabled = enable;
        this.name = name;
        // The file is created here, so an enabled Setting has it in place before its first log
        // call.
        this.createLogFile();
    }

    @WhyDoYouSkid
    public String getName() {
        // Returns the name with a decoded suffix appended, not the bare name given to the
        // constructor.
        return name + SDBPlayer.decodeString("");
    }

    @Override
    public void YouLikeToSkid() {
    }

}
