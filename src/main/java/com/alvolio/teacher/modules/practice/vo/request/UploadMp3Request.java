package com.alvolio.teacher.modules.practice.vo.request;

import com.alvolio.teacher.base.BaseRequest;

/**
 * 上传音频的Bean
 *
 */
public class UploadMp3Request extends BaseRequest {
}
