package com.velmetia.paizhaofanyi.network;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//misc:  remove potential memory leaks by first storing it in a WeakReference before adding it to internal representation
public class RxDisposableCollection {
    
    private List<WeakReference<Disposable>> mList = new ArrayList<>();

    public void add(Disposable d) {
        // Only weak references are held, so a disposable that nothing else references may be
        // collected and then skipped by cancelAll.
        mList.add(new WeakReference<>(d));
    }

    public void cancelAll() {
        for (WeakReference<Disposable> wr: mList) {
            Disposable d = wr.get();
            if (d != null) {
                d.dispose();
            }
        }

        // The list is emptied after disposing, so the collection can be reused.
        mList.clear();
    }
}
