package no.torteno.sea2data.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipFile {

    private boolean zipok = false;
    private boolean unzipok = false;

    /**
     * Zips the given file into a file with the same name plus ".zip".
     *
     * @param fullPathFileNameToZip the file to zip
     * @return boolean
     */
    public boolean zip(String fullPathFileNameToZip) {
        zipok = true;
        byte[] buf = new byte[1024];
        // Any name ending in "zip", not only ".zip", is refused so that an archive is not zipped
        // again.
        if (fullPathFileNameToZip.endsWith("zip")) {
            zipok = false;
            return zipok;
        }
        try {
            String outFilename = fullPathFileNameToZip + ".zip";
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilename));
            FileInputStream in = new FileInputStream(fullPathFileNameToZip);
            // The entry name is the full path as given, while zipMultiple uses only the file name.
            out.putNextEntry(new ZipEntry(fullPathFileNameToZip));
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.closeEntry();
            // Streams are closed only on success; after an IOException both stay open.
            in.close();
            out.close();
        } catch (IOException e) {
            zipok = false;
            return zipok;
        }
        zipok = true;
        return zipok;
    }

    /**
     * Zips the given files into one zip file.
     *
     * @param files the files to zip
     * @param output the zip file to create
     * @throws FileNotFoundException
     * @throws IOException
     */
    public void zipMultiple(List<File> files, File output) throws FileNotFoundException, IOException {

        ZipOutputStream zout = null;

        try {
            zout = new ZipOutputStream(new FileOutputStream(output));
        } catch (FileNotFoundException ex) {
            throw new FileNotFoundException("Could not create zip file: " + output.getAbsolutePath());
        }

        for (File file : files) {
            try {
                zip(file, zout);
            } catch (IOException ex) {
                // The first failing file stops the loop and the zip stream is left open.
                throw new IOException("Could not write file: " + file.getAbsolutePath() + " to zipfile: " + output.getAbsolutePath(), ex);
            }
        }

        try {
            zout.close();
        } catch (IOException ex) {
            throw new IOException("Not able to close zip file: " + output.getAbsolutePath(), ex);
        }

    }

    /**
     * Writes the file as an entry named after the file into the zip stream.
     *
     * @param file the file to add
     * @param zout the zip stream
     * @throws IOException
     */
    private void zip(File file, ZipOutputStream zout) throws IOException {
        byte[] buffer = new byte[1024];

        ZipEntry entry = new ZipEntry(file.getName());
        zout.putNextEntry(entry);

        FileInputStream input = new FileInputStream(file);
        int length;
        while ((length = input.read(buffer)) > 0) {
            zout.write(buffer, 0, length);
        }
        zout.closeEntry();
        input.close();
    }

    /**
     * Extracts the first entry of the zip file into a file named like the
     * zip file without its extension.
     *
     * @param fullPathOfZipFile the zip file
     * @return boolean
     */
    public boolean unZip(String fullPathOfZipFile) {
        unzipok = true;
        if (!fullPathOfZipFile.endsWith("zip")) {
            unzipok = false;
            return unzipok;
        }
        try {
            ZipInputStream in = new ZipInputStream(new FileInputStream(fullPathOfZipFile));
            // Only the first entry is extracted; later entries are ignored.
            in.getNextEntry();
            // Drops the last four characters, so "data.xml.zip" becomes "data.xml"; a name ending
            // in "zip" without the dot loses one extra character.
            String outFilename = fullPathOfZipFile.substring(0, fullPathOfZipFile.length() - 4);
            OutputStream out = new FileOutputStream(outFilename);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            unzipok = false;
            return unzipok;
        }
        return unzipok;
    }

    /**
     * @return boolean
     */
    public boolean zipOk() {
        return this.zipok;
    }

    /**
     * @return boolean
     */
    public boolean unZipOk() {
        return this.unzipok;
    }

}
