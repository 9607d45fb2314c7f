/*
 * Persists VideoInfo records as one JSON array in SharedPreferences and implements the storage
 * contract by reading, changing and rewriting that whole array. Each mutating call loads the list
 * through loadVideoInfos, finds an entry by URL equality, then serializes every entry back and
 * saves it with saveVideoInfo, so each write replaces the whole array. A stored string that fails
 * to parse is treated as corrupt: the array is reset to empty and clearRootDir is called.
 */
package com.pelmelio.impl.videocache.database;

import android.content.Context;

import com.pelmelio.impl.videocache.bean.VideoInfo;
import com.pelmelio.impl.videocache.config.CacheConfig;
import com.pelmelio.impl.videocache.database.filter.DataFinder;
import com.pelmelio.impl.videocache.utils.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoStorage extends DataStorage<VideoInfo> {
    public VideoInfoStorage(Context context) {
        super(context);
    }

    public final ArrayList<VideoInfo> loadVideoInfos(DataFinder<VideoInfo> finder){
        ArrayList<VideoInfo> list = new ArrayList<>();
        try {
            // A missing key reads as "[]", which gives an empty list.
            JSONArray jsonArray = new JSONArray(appContext.getSharedPreferences(CacheConfig.SP_VIDEO_CACHE_CONFIG, Context.MODE_PRIVATE).getString("storage_video_info", "[]"));
            int length = jsonArray.length();
            for(int i = 0; i <length; i++){
                VideoInfo videoInfo = new VideoInfo().readFromJson(jsonArray.getJSONObject(i));
                // A null finder keeps every entry.
                if(finder == null || finder.isTarget(videoInfo)){
                    list.add(videoInfo);
                }
            }
        } catch (JSONException e) {
            // On a parse failure the stored array is reset and clearRootDir is called before an
            // empty list is returned, so entries parsed before the error are discarded too.
            saveVideoInfo("[]");
            FileUtil.clearRootDir();
            list.clear();
        }
        return list;
    }

    @Override
    public List<VideoInfo> query(DataFinder<VideoInfo> finder, Comparator<VideoInfo> comparator) {
        ArrayList<VideoInfo> list = loadVideoInfos(finder);
        if(comparator != null){
            Collections.sort(list, comparator);
        }
        return list;
    }

    @Override
    public boolean delete(VideoInfo data) {
        if (data == null){
            return false;
        }

        VideoInfo deleteVideoInfo = null;
        ArrayList<VideoInfo> list = loadVideoInfos(null);
        for(VideoInfo videoInfo : list){
            // Only the first entry with an equal URL is taken; later duplicates stay.
            if(videoInfo.getUrl().equals(data.getUrl())){
                deleteVideoInfo = videoInfo;
                break;
            }
        }

        // When nothing matched, this removes null, which changes nothing, and the method still
        // rewrites the array and returns true.
        list.remove(deleteVideoInfo);
        JSONArray jsonArray = new JSONArray();
        for(VideoInfo videoInfo : list){
            JSONObject json = videoInfo.writeToJson();
            // Entries whose writeToJson returns null are dropped from the saved array.
            if(json != null){
                jsonArray.put(json);
            }
        }
        saveVideoInfo(jsonArray.toString());
        return true;
    }

    @Override
    public boolean insert(VideoInfo data) {
        if (data == null){
            return false;
        }
        try {
            JSONArray jsonArray = new JSONArray(appContext.getSharedPreferences(CacheConfig.SP_VIDEO_CACHE_CONFIG, Context.MODE_PRIVATE).getString("storage_video_info", "[]"));
            JSONObject json = data.writeToJson();
            if(json == null){
                return false;
            }
            // Appends without a URL check, so inserting an existing URL stores a second entry that
            // delete and update will not reach while the first remains.
            jsonArray.put(json);
            saveVideoInfo(jsonArray.toString());
            return true;
        } catch (JSONException e) {
            // A corrupt stored array is reset and clearRootDir is called; the new record is not
            // saved and false is returned.
            saveVideoInfo("[]");
            FileUtil.clearRootDir();
        }
        return false;
    }

    @Override
    public boolean insertOrUpdate(VideoInfo data) {
        if (data == null){
            return false;
        }

        VideoInfo dstVideoInfo = null;
        ArrayList<VideoInfo> list = loadVideoInfos(null);
        for(VideoInfo videoInfo : list){
            if(videoInfo.getUrl().equals(data.getUrl())){
                dstVideoInfo = videoInfo;
                break;
            }
        }

        // An unmatched URL appends the given object itself; a match is changed in place through
        // updateByVideoInfo.
        if(dstVideoInfo == null){
            list.add(data);
        }else{
            dstVideoInfo.updateByVideoInfo(data);
        }
        JSONArray jsonArray = new JSONArray();
        for(VideoInfo videoInfo : list){
            JSONObject json = videoInfo.writeToJson();
            if(json != null){
                jsonArray.put(json);
            }
        }
        saveVideoInfo(jsonArray.toString());
        return true;
    }

    @Override
    public boolean update(VideoInfo data) {
        if (data == null){
            return false;
        }

        VideoInfo dstVideoInfo = null;
        ArrayList<VideoInfo> list = loadVideoInfos(null);
        for(VideoInfo videoInfo : list){
            if(videoInfo.getUrl().equals(data.getUrl())){
                dstVideoInfo = videoInfo;
                break;
            }
        }

        // Unlike insertOrUpdate, an unknown URL leaves storage untouched and returns false.
        if(dstVideoInfo != null){
            dstVideoInfo.updateByVideoInfo(data);
        }else{
            return false;
        }

        JSONArray jsonArray = new JSONArray();
        for(VideoInfo videoInfo : list){
            JSONObject json = videoInfo.writeToJson();
            if(json != null){
                jsonArray.put(json);
            }
        }
        saveVideoInfo(jsonArray.toString());
        return true;
    }
}
