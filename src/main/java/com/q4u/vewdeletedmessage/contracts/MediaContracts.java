/*
 * Contract for media browsing: the presenter loads media either unfiltered or for one MEDIATYPE,
 * and clears itself, while the view receives MediaData rows. MEDIATYPE lists the four selectable
 * kinds.
 */
package com.q4u.vewdeletedmessage.contracts;

import com.q4u.vewdeletedmessage.base.BasePresenter;
import com.q4u.vewdeletedmessage.base.BaseView;
import com.q4u.vewdeletedmessage.pojo.MediaData;

import java.util.List;

public interface MediaContracts {

    enum   MEDIATYPE {
        TYPE_IMAGE, TYPE_VIDEO,TYPE_VOICE,TYPE_DOCS
    }
    interface Presenter extends BasePresenter {

        void loadMedia();
        void loadMedia(MEDIATYPE type);
        void clear();
    }

    interface MediaView extends BaseView<Presenter> {
        void onMediaLoaded(List<MediaData> models);
    }
}
