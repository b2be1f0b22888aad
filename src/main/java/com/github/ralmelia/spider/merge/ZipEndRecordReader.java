package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

/**
 * Finds the central directory's size and offset through the End Of Central Directory record.
 */
final class ZipEndRecordReader {

  static final class EndRecord {

    long centralDirectoryOffset;

    long centralDirectorySize;
  }

  static EndRecord readEndRecord(RandomAccessFile randomAccessFile) throws IOException {

    // Scan back, looking for the End Of Central Directory field. If the zip file doesn't
    // have an overall comment, the End Of Central Directory field will be the last 22 bytes
    // of the file. If there is a comment, we can't tell for sure until we find the
    // signature, so the scan also covers the maximum comment size.
    long scanOffset = randomAccessFile.length() - 22;
    // The fixed part of the record is 22 bytes, so a shorter file cannot hold one.
    if (scanOffset < 0) {
      throw new ZipException("File too short to be a zip file: " + randomAccessFile.length());
    }

    // RandomAccessFile.readInt is big-endian while ZIP stores fields little-endian, so the
    // signature is compared byte-reversed.
    final int endSig = Integer.reverseBytes(101010256);

    // The range covers the 65535-byte maximum comment and is clamped at 0 for small files.
    long stopOffset = Math.max(0, randomAccessFile.length() - 22 - 65536);

    boolean found = false;
    // do-while, so the last 22 bytes are always checked once. Each step moves back one byte and
    // seeks again.
    do {
      randomAccessFile.seek(scanOffset);
      if (randomAccessFile.readInt() == endSig) {
        found = true;
        break;
      }

      scanOffset--;
    } while (scanOffset >= stopOffset);

    if (!found) {
      throw new ZipException("End Of Central Directory signature not found");
    }

    // Read the End Of Central Directory; the signature bytes have already been read.

    // Pull out the information we need.
    randomAccessFile.skipBytes(2); // diskNumber
    randomAccessFile.skipBytes(2); // diskWithCentralDir
    randomAccessFile.skipBytes(2); // numEntries
    randomAccessFile.skipBytes(2); // totalNumEntries

    EndRecord eocd = new EndRecord();
    // Both fields are 4-byte little-endian and masked to unsigned, so 0xFFFFFFFF reads as
    // 4294967295, not -1.
    eocd.centralDirectorySize = Integer.reverseBytes(randomAccessFile.readInt()) & 0xffffffffL;
    eocd.centralDirectoryOffset = Integer.reverseBytes(randomAccessFile.readInt()) & 0xffffffffL;
    return eocd;
  }
}
