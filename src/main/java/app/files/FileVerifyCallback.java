package app.files;

import java.io.File;
import java.io.FileInputStream;

class FileVerifyCallback implements com.umeng.analytics.h.b
{

    final FileCache cache;

    FileVerifyCallback(FileCache filecache)
    {
        cache = filecache;
    }

    @Override
    public void a(File file)
    {
    }

    @Override
    public boolean b(File file)
    {
        boolean flag = true;
        FileInputStream fileinputstream = null;
        byte[] data;
        try
        {
            try
            {
                fileinputstream = new FileInputStream(file);
                data = IoUtils.readAll(fileinputstream);
            }
            finally
            {
                // The stream is closed before decoding, even when reading throws.
                IoUtils.closeQuietly(fileinputstream);
            }
            byte[] decoded = cache.codec.decode(data);
            int i;
            // A null decode is treated like check result 1, so it yields false unless the cache is
            // closed.
            if (decoded == null)
            {
                i = 1;
            }
            else
            {
                i = cache.checkBytes(decoded);
            }
            if (i == 2 && cache.store.isActive())
            {
                cache.store.deactivate();
            }
            // True when the cache is closed or the result is anything but 1; read or decode
            // failures return false.
            if (cache.closed || i != 1)
            {
                return flag;
            }
            return false;
        }
        catch (Exception exception)
        {
            return false;
        }
    }

    @Override
    public void c(File file)
    {
        cache.store.complete();
    }
}
