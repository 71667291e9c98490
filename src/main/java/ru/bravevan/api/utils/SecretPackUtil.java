/*
 * Decrypts an AES-encrypted file holding a zip archive and exposes its contents in four forms: a
 * raw zip stream, a map from entry names to ready streams, a map from entry names to stream
 * suppliers, and a single named entry. Each method repeats the same steps: it reads the whole file
 * into memory, decrypts it in one doFinal call with the same key, and wraps the plaintext in a
 * ZipInputStream. Every method catches any exception, prints it and returns null, so callers must
 * check for null.
 */
package ru.bravevan.api.utils;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Расшифровывает AES-зашифрованные zip-паки контента.
 */
public class SecretPackUtil {
	public static ZipInputStream decryptPackToStream(File contentPack)
	{
	       try (FileInputStream inputStream = new FileInputStream(contentPack)) {
	        		   // The whole file is read into one array and decrypted in a single doFinal
	        		   // call, so the encrypted and decrypted copies are both held in memory at
	        		   // once.
	        		   byte[] bytes = new byte[inputStream.available()];
	                   inputStream.read(bytes);
	                   inputStream.close();
	                   // The pack must have been encrypted with this same transformation and key;
	                   // otherwise init or doFinal throws and the method returns null.
	                   Cipher cipher = Cipher.getInstance("AES");
	                   SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
	                   cipher.init(Cipher.DECRYPT_MODE, key);
	                   byte[] decryptedBytes = cipher.doFinal(bytes);
	                   // No entries are read here: the caller walks them with getNextEntry and is
	                   // responsible for closing the stream.
	                   return new ZipInputStream(new ByteArrayInputStream(decryptedBytes));

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
	public static HashMap<String,Pair<ZipEntry,InputStream>> decryptPackToMapAll(File contentPack)
	{
	       try (FileInputStream inputStream = new FileInputStream(contentPack)) {
	        		   byte[] bytes = new byte[inputStream.available()];
	                   inputStream.read(bytes);
	                   inputStream.close();
	                   Cipher cipher = Cipher.getInstance("AES");
	                   SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
	                   cipher.init(Cipher.DECRYPT_MODE, key);
	                   byte[] decryptedBytes = cipher.doFinal(bytes);
	                   // The initial capacity of 1500 only presizes the table; packs with more
	                   // entries still load, and the map simply grows.
	                   HashMap<String,Pair<ZipEntry,InputStream>> map = new HashMap<>(1500);
	                   try (ZipInputStream stream = new ZipInputStream(new ByteArrayInputStream(decryptedBytes))) {
	                   for(;;) {
	                	   ZipEntry entry=stream.getNextEntry();
	                	   if(entry!=null) {
	                		   // Read to the entry's end: its size is -1 when written with a data descriptor.
	                		   byte[] array = ByteStreams.toByteArray(stream);
	                		   // Each stored stream is created once, so it can be read through
	                		   // only once and a second reader gets no bytes. decryptPackToMap
	                		   // suits entries that must be read repeatedly.
	                		   InputStream throwStream =  new ByteArrayInputStream(array);
	                		   // A later entry with the same name replaces the earlier one in the
	                		   // map.
	                		   map.put(entry.getName(), new Pair<>(entry,throwStream));
	                	   } else break;
	                   }
	                   }
	                   return map;

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
	public static HashMap<String,Pair<ZipEntry,Supplier<InputStream>>> decryptPackToMap(File contentPack)
	{
	       try (FileInputStream inputStream = new FileInputStream(contentPack)) {
	        		   byte[] bytes = new byte[inputStream.available()];
	                   inputStream.read(bytes);
	                   inputStream.close();
	                   Cipher cipher = Cipher.getInstance("AES");
	                   SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
	                   cipher.init(Cipher.DECRYPT_MODE, key);
	                   byte[] decryptedBytes = cipher.doFinal(bytes);
	                   HashMap<String,Pair<ZipEntry,Supplier<InputStream>>> map = new HashMap<>(1500);
	                   try (ZipInputStream stream = new ZipInputStream(new ByteArrayInputStream(decryptedBytes))) {
	                   for(;;) {
	                	   ZipEntry entry=stream.getNextEntry();
	                	   if(entry!=null) {
	                		   byte[] array = ByteStreams.toByteArray(stream);
	                		   // The supplier captures the entry's bytes and builds a new stream
	                		   // on every call, so each get starts again from the first byte.
	                		   map.put(entry.getName(), new Pair<>(entry,()->
	                		   new ByteArrayInputStream(array)));
	                	   } else break;
	                   }
	                   }
	                   return map;

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
	public static Pair<ZipEntry,Supplier<InputStream>> getEntryDecryptPack(File contentPack,String entryName)
	{
	       try (FileInputStream inputStream = new FileInputStream(contentPack)) {
	        		   byte[] bytes = new byte[inputStream.available()];
	                   inputStream.read(bytes);
	                   inputStream.close();
	                   Cipher cipher = Cipher.getInstance("AES");
	                   SecretKeySpec key = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
	                   cipher.init(Cipher.DECRYPT_MODE, key);
	                   byte[] decryptedBytes = cipher.doFinal(bytes);
	                   try (ZipInputStream stream = new ZipInputStream(new ByteArrayInputStream(decryptedBytes))) {
	                   for (;;) {
	                	   ZipEntry entry=stream.getNextEntry();
	                	   if(entry!=null) {
	                		  // Only the first entry with a matching name is returned.
	                		  // getNextEntry skips non-matching entries without reading them into
	                		  // an array.
	                		  if(entry.getName().equals(entryName)) {
	                		   byte[] array = ByteStreams.toByteArray(stream);
	                		   return new Pair<>(entry,()->
	                		   new ByteArrayInputStream(array));
	                	   } } else break;
	                   }
	                   }
	                   // Reached when no entry has that name, which gives the same null as a
	                   // decryption or I/O failure.
	                   return null;	                   
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
	}
}
