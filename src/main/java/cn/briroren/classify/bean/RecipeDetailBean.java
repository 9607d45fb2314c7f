/*
 * A read-only holder for the full recipe. Its nested lists keep the server's order of steps,
 * materials and tips. All nested objects and lists stay null when their keys are absent.
 */
package cn.briroren.classify.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * A recipe with its steps, materials and tips: {state:"200", message, list:[{id, name, authorname,
 * imageid, description, hasVideo, video:{url}, stepList:[{details, imageid}],
 * materialList:[{name, dosage}], tipList:[{details}]}]}. A ListBean also travels as JSON to the
 * cooking mode screens.
 */
public class RecipeDetailBean extends BaseResponse {
    /**
     * Stays null when the answer has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String authorname;
        private String imageid;
        private String description;
        /**
         * hasVideo and video are independent fields; nothing here ties the flag to a non-null
         * video.
         */
        private boolean hasVideo;
        private VideoBean video;
        /**
         * Each step pairs its text with an image id that may be absent.
         */
        private List<StepListBean> stepList;
        /**
         * dosage is free text, not a number.
         */
        private List<MaterialListBean> materialList;
        private List<TipListBean> tipList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthorname() {
            return authorname;
        }

        public String getImageid() {
            return imageid;
        }

        public String getDescription() {
            return description;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public VideoBean getVideo() {
            return video;
        }

        public List<StepListBean> getStepList() {
            return stepList;
        }

        public List<MaterialListBean> getMaterialList() {
            return materialList;
        }

        public List<TipListBean> getTipList() {
            return tipList;
        }

        public static class VideoBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Both fields are plain text taken as they arrive.
         */
        public static class StepListBean {
            private String details;
            private String imageid;

            public String getDetails() {
                return details;
            }

            public String getImageid() {
                return imageid;
            }
        }

        /**
         * Both name and dosage are kept as strings exactly as received.
         */
        public static class MaterialListBean {
            private String name;
            private String dosage;

            public String getName() {
                return name;
            }

            public String getDosage() {
                return dosage;
            }
        }

        /**
         * Each tip holds only its text.
         */
        public static class TipListBean {
            private String details;

            public String getDetails() {
                return details;
            }
        }
    }
}
