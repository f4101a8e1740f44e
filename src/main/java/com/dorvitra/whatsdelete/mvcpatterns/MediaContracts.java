package com.dorvitra.whatsdelete.mvcpatterns;

import com.dorvitra.whatsdelete.model.MediaData;

import java.util.List;

public interface MediaContracts {
    /**
     * MediaPresenter.loadMedia maps these, in this order, to ListMapper kinds 1 to 4.
     */
    enum MEDIATYPE {
        TYPE_IMAGE,
        TYPE_VIDEO,
        TYPE_VOICE,
        TYPE_DOCS
    }

    interface MediaView extends BaseView<Presenter> {
        void showMedia(List<MediaData> mediaDataList);
    }

    interface Presenter extends BasePresenter {
    }
}
