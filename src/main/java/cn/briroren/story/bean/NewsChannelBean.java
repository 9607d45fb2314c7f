/*
 * Read-only model of the news channel list. data.channel holds ChannelBean entries, each with a
 * string id and a display name, beside BaseResponse's state and message.
 */
package cn.briroren.story.bean;

import com.xiaochushuo.base.entity.BaseResponse;

import java.util.List;

/**
 * The news channels: {state:"0", message, data:{channel:[{id, name}]}}.
 */
public class NewsChannelBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ChannelBean> channel;

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public static class ChannelBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
