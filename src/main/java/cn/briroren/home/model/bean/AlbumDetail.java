/*
 * Read-only model of an album type's detail answer. data holds the sub-albums as AlbumBos rows,
 * each with an int id, a title, a count and a list of image ids. Beside them are the total like
 * count and a like flag. A key missing from the JSON leaves its field null, zero or false.
 */
package cn.briroren.home.model.bean;

import java.util.List;

/**
 * One page of an album type's sub-albums with its likes:
 * {data:{albumBos:[{id, title, count, imageId:["..."]}], likeTotal, isLike}}.
 */
public class AlbumDetail {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AlbumBos> albumBos;
        private int likeTotal;
        private boolean isLike;

        public List<AlbumBos> getAlbumBos() {
            return albumBos;
        }

        public int getLikeTotal() {
            return likeTotal;
        }

        public boolean getIsLike() {
            return isLike;
        }

        public static class AlbumBos {
            private int id;
            private String title;
            private int count;
            /**
             * Several image ids per sub-album, not just one.
             */
            private List<String> imageId;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getCount() {
                return count;
            }

            public List<String> getImageId() {
                return imageId;
            }
        }
    }
}
