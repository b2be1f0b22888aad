/*
 * Checks ZipEndRecordReader.readEndRecord on zips written with java.util.zip and on files that are
 * not zips. The record it finds must place the central directory so that it ends where the end
 * record begins, and the offset must land on a central directory header.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public class ZipEndRecordReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File zip(String comment) throws IOException {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : new String[]{"a.txt", "b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
                out.closeEntry();
            }
            out.setComment(comment);
        }
        return file;
    }

    private static void assertFindsCentralDirectory(File file, int commentLength) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            ZipEndRecordReader.EndRecord record = ZipEndRecordReader.readEndRecord(raf);
            // The end of central directory record is 22 bytes plus its comment. With a 9-byte
            // comment, the directory must therefore end 31 bytes before the end of the file.
            assertEquals(file.length() - 22 - commentLength, record.centralDirectoryOffset + record.centralDirectorySize);
            raf.seek(record.centralDirectoryOffset);
            // Zip fields are little-endian while readInt reads big-endian, so the bytes are
            // reversed before comparing with the header signature.
            assertEquals(0x02014b50, Integer.reverseBytes(raf.readInt())); // central directory header
        }
    }

    @Test
    public void readsTheEndRecordWithAndWithoutAComment() throws IOException {
        assertFindsCentralDirectory(zip(null), 0);
        assertFindsCentralDirectory(zip("a comment"), 9);
    }

    @Test
    public void rejectsAFileTooShortOrWithoutTheSignature() throws IOException {
        File shortFile = folder.newFile();
        // 21 bytes is one short of the smallest end record, and 200 zero bytes are long enough but
        // contain no end signature.
        Files.write(shortFile.toPath(), new byte[21]);
        File noZip = folder.newFile();
        Files.write(noZip.toPath(), new byte[200]);
        for (File file : new File[]{shortFile, noZip}) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                assertThrows(ZipException.class, () -> ZipEndRecordReader.readEndRecord(raf));
            }
        }
    }
}
