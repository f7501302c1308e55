/*
 * Reads each file passed to b in full, decodes it with the cache's codec and scores the decoded
 * bytes through the cache, changing the shared store's state on some results; c completes that
 * store and a does nothing.
 */
package app.files;

import java.io.File;
import java.io.FileInputStream;

class FileVerifyCallback implements com.umeng.analytics.h.b
{

    final FileCache cache;

    FileVerifyCallback(FileCache cache)
    {
        this.cache = cache;
    }

    @Override
    public void a(File file)
    {
    }

    @Override
    public boolean b(File file)
    {
        FileInputStream stream = null;
        byte[] data;
        try
        {
            try
            {
                stream = new FileInputStream(file);
                data = IoUtils.readAll(stream);
            }
            finally
            {
                // Runs even when reading throws, so the stream is closed before any exception
                // leaves; the stream is still null if opening failed.
                IoUtils.closeQuietly(stream);
            }
            byte[] decoded = cache.codec.decode(data);
            int checkResult;
            if (decoded == null)
            {
                // A file that decodes to null is handled exactly like a check result of 1.
                checkResult = 1;
            }
            else
            {
                checkResult = cache.checkBytes(decoded);
            }
            // Only a result of 2 deactivates the store, and only when it is active.
            if (checkResult == 2 && cache.store.isActive())
            {
                cache.store.deactivate();
            }
            // A closed cache returns true whatever the result.
            if (cache.closed || checkResult != 1)
            {
                return true;
            }
            return false;
        }
        catch (Exception exception)
        {
            // Any failure while reading, decoding or checking returns false.
            return false;
        }
    }

    @Override
    public void c(File file)
    {
        cache.store.complete();
    }
}
