/*
 * AudioPlayer plays one sound at a time through a single lazily created MediaPlayer held by a
 * shared instance. Each play call stops any current sound, resets the player, loads either an
 * asset file or a plain path or URL, then prepares and starts synchronously. Checked exceptions
 * from loading are rethrown unchanged through sneakyThrow, so callers see them without a throws
 * clause. Companion.getInstance returns the same shared instance.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.velmetia.paizhaofanyi.BApp;

import java.io.FileDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AudioPlayer {

    /**
     * Static accessor object; its getInstance delegates to AudioPlayer.getInstance.
     */
    public static final Companion companion = new Companion(null);
    /**
     * 单例对象
     */
    private static AudioPlayer instance = new AudioPlayer();

    /**
     * MediaPlayer
     */
    private MediaPlayer player;

    /**
     * 🎵开始播放 path:播放路径
     * isAssets 是否是assets下的路径
     */
    public final void play(String path, boolean isAssets) {
        // openFd 等抛出的受检异常原样抛出，方法不声明 throws
        try {
            // An empty path does nothing; a null path throws NullPointerException, which is
            // rethrown like any other failure.
            if (path.length() == 0) {
                return;
            }
            if (player == null) {
                player = new MediaPlayer();
            }
            // Stopping first means a new sound cuts off the current one instead of overlapping it.
            if (player.isPlaying()) {
                player.stop();
            }
            // MediaPlayer only accepts setDataSource in its idle state, so reset is needed before
            // reusing the player for another source.
            player.reset(); //把各项参数恢复到初始状态
            if (isAssets) {
                AssetManager am = BApp.getApp().getAssets();

                // openFd gives a descriptor into the packaged assets, so the offset and length
                // select this file's bytes within it.
                AssetFileDescriptor afd = am.openFd(path);

                // The player keeps its own copy of the descriptor, so this one is closed at once.
                try {
                    FileDescriptor fd = afd.getFileDescriptor();

                    player.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                } finally {
                    afd.close();
                }
            } else {
                player.setDataSource(path);
            }
            // prepare blocks until the source is ready, so play runs synchronously on the calling
            // thread.
            player.prepare();
            player.start();
        } catch (Throwable throwable) {
            // The throw keyword is never reached at runtime because sneakyThrow throws itself; it
            // only satisfies the compiler's return check.
            throw sneakyThrow(throwable);
        }
    }

    public static final AudioPlayer getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AudioPlayer getInstance() {
            return AudioPlayer.getInstance();
        }
    }
}
