/*
 * Builds a HomeDataEngine around the given adapter and a HomeNetLoader that loads into that
 * engine, then forwards refresh and paging calls to the loader. The position getters ask the
 * engine where a section sits in the list, each by a fixed numeric key, and return -1 when no
 * engine exists.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.widget.ListView;

import com.mimevio.shop.reconstract.nhome.adapter.HomeBossAdapter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class HomeBossController {
    private HomeDataEngine dataEngine;
    private HomeNetLoader netLoader;
    private ListView listView;
    public HomeBossController(YMTApiCallback callback, ListView lv, HomeBossAdapter adapter, LoadViewDispenser netWorkFailsViewDispenser){
        listView = lv;

        dataEngine = new HomeDataEngine(adapter);
        // The loader gets the same engine instance, so data it loads reaches the adapter through
        // that engine.
        netLoader = new HomeNetLoader(lv, dataEngine,netWorkFailsViewDispenser);
        // The callback is set only after the loader is built, so it is not in place while the
        // HomeNetLoader constructor runs.
        netLoader.setLoadCallback(callback);
    }

    //下拉刷新
    public void refreshAllData(){
        netLoader.refreshAllData();
    }

    //上拉加载
    public void loadDataInQueue(){
        netLoader.loadDataInQueue();
    }

    public void loadBossNoteData(){
        if(netLoader != null) {
            netLoader.loadBossDiaryData();
        }
    }

    public void refreshPanicBuyData(){
        if(netLoader != null){
            netLoader.loadBossPanicBuyData();
        }
    }

    public int getActivityPositionInList(){
        // The result is whatever getDataSequence returns for this key; -1 here covers only a
        // missing engine.
        return dataEngine!= null?dataEngine.getDataSequence(1):-1;
    }

    public int getBannerPositionInList(){
        return dataEngine!= null?dataEngine.getDataSequence(0):-1;
    }

    public int getLiveViewAPosInList(){
        return dataEngine!= null?dataEngine.getDataSequence(10):-1;
    }

    public int getPanicBuyPosInList(){
        return dataEngine!= null?dataEngine.getDataSequence(3):-1;
    }

    public int getLiveViewBPosInList(){
        return dataEngine!= null?dataEngine.getDataSequence(5):-1;
    }
}
