package com.belreno.shoppingguide.model.response;

import java.util.List;

/**
 * Answer of search/hot, search/category and search/suggest: a list of words.
 */
public class ResponseSearchWords extends BaseResponse<List<String>> {}
