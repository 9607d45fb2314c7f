/*
 * Read-only model of the album type list, where each Album has an int id, a description and a
 * cover from the data array.
 */
package cn.briroren.home.model.bean;

import java.util.List;

/**
 * The album types: {data:[{id, description, cover}]}.
 */
public class AlbumList {
    private List<Album> data;

    public List<Album> getData() {
        return data;
    }

    public static class Album {
        private int id;
        private String description;
        private String cover;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getCover() {
            return cover;
        }
    }
}
