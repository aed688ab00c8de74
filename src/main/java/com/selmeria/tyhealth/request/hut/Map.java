package com.selmeria.tyhealth.request.hut;

import com.selmeria.tyhealth.activity.NewArticleObject;

/**
 * One entry of the collections list (op 2017): the collected article.
 */
public class Map extends NewArticleObject {
}
