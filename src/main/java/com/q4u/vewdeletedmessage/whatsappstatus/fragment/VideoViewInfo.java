/*
 * Package-visible holder of a video's thumbnail path, title, MIME type and file path.
 */
package com.q4u.vewdeletedmessage.whatsappstatus.fragment;

class VideoViewInfo {

  String thumbPath;
  String title;
  String mimeType;
  String filePath;

  VideoViewInfo() {

  }

}
