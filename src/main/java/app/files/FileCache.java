package app.files;

/**
 * A cached file store that FileVerifyCallback checks: the codec that decodes a cached file, the
 * store that holds it, and the check of the decoded bytes.
 */
class FileCache {

    interface Codec {
        byte[] decode(byte[] data);
    }

    interface Store {
        boolean isActive();

        void deactivate();

        void complete();
    }

    final Codec codec;
    final Store store;
    boolean closed;

    FileCache(Codec codec, Store store) {
        this.codec = codec;
        this.store = store;
    }

    /**
     * 1 for no content, 0 for content.
     */
    int checkBytes(byte[] data) {
        return data.length == 0 ? 1 : 0;
    }
}
