/*
 * Turns this app's layout resource ids and root-view tags into generated data-binding objects, and
 * answers the reverse lookups the data-binding runtime asks a mapper for. A layout id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 34, and a switch on that number checks the
 * root view's tag before building the matching binding class. getLayoutId maps a tag string back
 * to a layout id through InnerLayoutIdLookup, and convertBrIdToString maps a binding variable id
 * to its name through InnerBrLookup. The only shared state is these static tables, filled once in
 * static initializers when their class loads.
 */
package com.lordefen.pinlequ;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lordefen.pinlequ.databinding.ActivityProductDetailBindingImpl;
import com.lordefen.pinlequ.databinding.FragmentMeBindingImpl;
import com.lordefen.pinlequ.databinding.FragmentUserInfoBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutAllQaItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutAllQaTopicItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutAnswerItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutAnswerReplyItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutCommentItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutHomeHeaderBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutHomeProductItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutIntegralDetailItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutIntegralTaskItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutInviteAnswerItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutLevelBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutLevelSmallBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutLoginCategoryItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutMessageItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutMyAnswerItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutMyQuestionItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutProductDetailFeeBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutProductDetailProductItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutProductDetailTargetBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutProductDetailTravelBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutProductDetailTravelDayItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutProductMemberCommentIntroBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutQaDetailHeaderBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutQaItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutQaItemFollowBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutReplyComment1ItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutReplyCommentItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutTopicItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutTravelItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutUserInfoTravelItemBindingImpl;
import com.lordefen.pinlequ.databinding.LayoutWaitAnswerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the app module's binding layouts. Adding a layout means keeping four places in step:
 * a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a
 * tag entry in InnerLayoutIdLookup. If any one is missing, that layout either gets no binding or
 * fails its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to keep
   * meaning "not a layout of this module". Each constant must stay unique and above zero, or the
   * check in getDataBinder would treat a real layout as unknown.
   */
  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTME = 2;

  private static final int LAYOUT_FRAGMENTUSERINFO = 3;

  private static final int LAYOUT_LAYOUTALLQAITEM = 4;

  private static final int LAYOUT_LAYOUTALLQATOPICITEM = 5;

  private static final int LAYOUT_LAYOUTANSWERITEM = 6;

  private static final int LAYOUT_LAYOUTANSWERREPLYITEM = 7;

  private static final int LAYOUT_LAYOUTCOMMENTITEM = 8;

  private static final int LAYOUT_LAYOUTHOMEHEADER = 9;

  private static final int LAYOUT_LAYOUTHOMEPRODUCTITEM = 10;

  private static final int LAYOUT_LAYOUTINTEGRALDETAILITEM = 11;

  private static final int LAYOUT_LAYOUTINTEGRALTASKITEM = 12;

  private static final int LAYOUT_LAYOUTINVITEANSWERITEM = 13;

  private static final int LAYOUT_LAYOUTLEVEL = 14;

  private static final int LAYOUT_LAYOUTLEVELSMALL = 15;

  private static final int LAYOUT_LAYOUTLOGINCATEGORYITEM = 16;

  private static final int LAYOUT_LAYOUTMESSAGEITEM = 17;

  private static final int LAYOUT_LAYOUTMYANSWERITEM = 18;

  private static final int LAYOUT_LAYOUTMYQUESTIONITEM = 19;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILFEE = 20;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILPRODUCTITEM = 21;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILTARGET = 22;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILTRAVEL = 23;

  private static final int LAYOUT_LAYOUTPRODUCTDETAILTRAVELDAYITEM = 24;

  private static final int LAYOUT_LAYOUTPRODUCTMEMBERCOMMENTINTRO = 25;

  private static final int LAYOUT_LAYOUTQADETAILHEADER = 26;

  private static final int LAYOUT_LAYOUTQAITEM = 27;

  private static final int LAYOUT_LAYOUTQAITEMFOLLOW = 28;

  private static final int LAYOUT_LAYOUTREPLYCOMMENT1ITEM = 29;

  private static final int LAYOUT_LAYOUTREPLYCOMMENTITEM = 30;

  private static final int LAYOUT_LAYOUTTOPICITEM = 31;

  private static final int LAYOUT_LAYOUTTRAVELITEM = 32;

  private static final int LAYOUT_LAYOUTUSERINFOTRAVELITEM = 33;

  private static final int LAYOUT_LAYOUTWAITANSWERITEM = 34;

  /**
   * Keyed by R.layout resource id, with the local LAYOUT_ number as the value. The initial
   * capacity of 34 equals the number of entries put below, so filling it needs no resizing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each R.layout id is paired with its own constant, one to one, so no two layouts share a
    // switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_qa_item, LAYOUT_LAYOUTALLQAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_qa_topic_item, LAYOUT_LAYOUTALLQATOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_item, LAYOUT_LAYOUTANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_answer_reply_item, LAYOUT_LAYOUTANSWERREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_item, LAYOUT_LAYOUTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_header, LAYOUT_LAYOUTHOMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_product_item, LAYOUT_LAYOUTHOMEPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_integral_detail_item, LAYOUT_LAYOUTINTEGRALDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_integral_task_item, LAYOUT_LAYOUTINTEGRALTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invite_answer_item, LAYOUT_LAYOUTINVITEANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_level, LAYOUT_LAYOUTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_level_small, LAYOUT_LAYOUTLEVELSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_category_item, LAYOUT_LAYOUTLOGINCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message_item, LAYOUT_LAYOUTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_answer_item, LAYOUT_LAYOUTMYANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_question_item, LAYOUT_LAYOUTMYQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_fee, LAYOUT_LAYOUTPRODUCTDETAILFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_product_item, LAYOUT_LAYOUTPRODUCTDETAILPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_target, LAYOUT_LAYOUTPRODUCTDETAILTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_travel, LAYOUT_LAYOUTPRODUCTDETAILTRAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_detail_travel_day_item, LAYOUT_LAYOUTPRODUCTDETAILTRAVELDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_member_comment_intro, LAYOUT_LAYOUTPRODUCTMEMBERCOMMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qa_detail_header, LAYOUT_LAYOUTQADETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qa_item, LAYOUT_LAYOUTQAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_qa_item_follow, LAYOUT_LAYOUTQAITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_comment1_item, LAYOUT_LAYOUTREPLYCOMMENT1ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_comment_item, LAYOUT_LAYOUTREPLYCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topic_item, LAYOUT_LAYOUTTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_travel_item, LAYOUT_LAYOUTTRAVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info_travel_item, LAYOUT_LAYOUTUSERINFOTRAVELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wait_answer_item, LAYOUT_LAYOUTWAITANSWERITEM);
  }

  /**
   * Builds the binding for a single-root layout. It gets the local id for the layout, confirms the
   * view's tag names that same layout, and only then constructs the binding object. For example,
   * R.layout.fragment_me maps to 2, which selects the LAYOUT_FRAGMENTME case; a tag of
   * "layout/fragment_me_0" then returns a new FragmentMeBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table comes back as 0, which skips the whole block and leads to the null
    // return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of this module's layouts. So a view
      // without a tag fails only when its layout really needs a binding from here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is reported as a RuntimeException, not as a null result. Callers therefore
        // see a failure instead of a missing binding.
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 34 has its own case below, so once the id is positive a binding is
      // either returned or an exception is thrown.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          // Calling equals on the string literal means a tag that is not a String, or is a
          // different string, simply fails the test. No ClassCastException can arise here.
          if("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBindingImpl(component, view);
          }
          // A wrong tag means the view was inflated from some other layout than the id passed in.
          // The message includes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLQAITEM: {
          if("layout/layout_all_qa_item_0".equals(tag)) {
            return new LayoutAllQaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_qa_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALLQATOPICITEM: {
          if("layout/layout_all_qa_topic_item_0".equals(tag)) {
            return new LayoutAllQaTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_all_qa_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANSWERITEM: {
          if("layout/layout_answer_item_0".equals(tag)) {
            return new LayoutAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTANSWERREPLYITEM: {
          if("layout/layout_answer_reply_item_0".equals(tag)) {
            return new LayoutAnswerReplyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_answer_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTITEM: {
          if("layout/layout_comment_item_0".equals(tag)) {
            return new LayoutCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEHEADER: {
          if("layout/layout_home_header_0".equals(tag)) {
            return new LayoutHomeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEPRODUCTITEM: {
          if("layout/layout_home_product_item_0".equals(tag)) {
            return new LayoutHomeProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTEGRALDETAILITEM: {
          if("layout/layout_integral_detail_item_0".equals(tag)) {
            return new LayoutIntegralDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_integral_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINTEGRALTASKITEM: {
          if("layout/layout_integral_task_item_0".equals(tag)) {
            return new LayoutIntegralTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_integral_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVITEANSWERITEM: {
          if("layout/layout_invite_answer_item_0".equals(tag)) {
            return new LayoutInviteAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invite_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEVEL: {
          if("layout/layout_level_0".equals(tag)) {
            return new LayoutLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_level is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLEVELSMALL: {
          if("layout/layout_level_small_0".equals(tag)) {
            return new LayoutLevelSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_level_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGINCATEGORYITEM: {
          if("layout/layout_login_category_item_0".equals(tag)) {
            return new LayoutLoginCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMESSAGEITEM: {
          if("layout/layout_message_item_0".equals(tag)) {
            return new LayoutMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYANSWERITEM: {
          if("layout/layout_my_answer_item_0".equals(tag)) {
            return new LayoutMyAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYQUESTIONITEM: {
          if("layout/layout_my_question_item_0".equals(tag)) {
            return new LayoutMyQuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTDETAILFEE: {
          if("layout/layout_product_detail_fee_0".equals(tag)) {
            return new LayoutProductDetailFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_detail_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTDETAILPRODUCTITEM: {
          if("layout/layout_product_detail_product_item_0".equals(tag)) {
            return new LayoutProductDetailProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_detail_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTDETAILTARGET: {
          if("layout/layout_product_detail_target_0".equals(tag)) {
            return new LayoutProductDetailTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_detail_target is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTDETAILTRAVEL: {
          if("layout/layout_product_detail_travel_0".equals(tag)) {
            return new LayoutProductDetailTravelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_detail_travel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTDETAILTRAVELDAYITEM: {
          if("layout/layout_product_detail_travel_day_item_0".equals(tag)) {
            return new LayoutProductDetailTravelDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_detail_travel_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTMEMBERCOMMENTINTRO: {
          if("layout/layout_product_member_comment_intro_0".equals(tag)) {
            return new LayoutProductMemberCommentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_member_comment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQADETAILHEADER: {
          if("layout/layout_qa_detail_header_0".equals(tag)) {
            return new LayoutQaDetailHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qa_detail_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQAITEM: {
          if("layout/layout_qa_item_0".equals(tag)) {
            return new LayoutQaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qa_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQAITEMFOLLOW: {
          if("layout/layout_qa_item_follow_0".equals(tag)) {
            return new LayoutQaItemFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qa_item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYCOMMENT1ITEM: {
          if("layout/layout_reply_comment1_item_0".equals(tag)) {
            return new LayoutReplyComment1ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_comment1_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYCOMMENTITEM: {
          if("layout/layout_reply_comment_item_0".equals(tag)) {
            return new LayoutReplyCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPICITEM: {
          if("layout/layout_topic_item_0".equals(tag)) {
            return new LayoutTopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRAVELITEM: {
          if("layout/layout_travel_item_0".equals(tag)) {
            return new LayoutTravelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_travel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERINFOTRAVELITEM: {
          if("layout/layout_user_info_travel_item_0".equals(tag)) {
            return new LayoutUserInfoTravelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_info_travel_item is invalid. Received: " + tag);
        }
        // Last of the 34 cases; a new layout added after it needs its own constant and case in the
        // same pattern.
        case  LAYOUT_LAYOUTWAITANSWERITEM: {
          if("layout/layout_wait_answer_item_0".equals(tag)) {
            return new LayoutWaitAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wait_answer_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, which tells the caller
    // this mapper does not handle that layout.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null at once. For a known layout it checks
   * only the first view's tag and throws if that tag is null; in every other case it returns null,
   * so none of these layouts is built from a view array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; 0 again means the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The emptiness check above is what keeps this index in range.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. For example, "layout/layout_level_0"
   * returns R.layout.layout_level. A null tag, or any string not in the table, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map lookup and returns the same 0 as an unknown tag, so
    // callers have one "not found" value to test for.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is tested for null before it is unboxed; unboxing a missing entry directly would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. For example, 10 gives "model"
   * and 0 gives "_all". An id outside 0 to 16 returns null, because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup.sKeys here triggers that holder class's initialization on first use.
    // The table is therefore built only if a name is ever requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. It returns a fresh list on each call,
   * holding a single new base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built by Java class initialization the first time sKeys is
   * accessed. That is on the first call to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 17 matches the ids 0 through 16 put below, each with a unique name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is paired with "_all"; the remaining ids follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "bargain1");
      sKeys.put(2, "bargain2");
      sKeys.put(3, "bargain3");
      sKeys.put(4, "callback");
      sKeys.put(5, "comment");
      sKeys.put(6, "dayModel");
      sKeys.put(7, "level");
      sKeys.put(8, "levelName");
      sKeys.put(9, "message");
      sKeys.put(10, "model");
      sKeys.put(11, "myInfo");
      sKeys.put(12, "product");
      sKeys.put(13, "question");
      sKeys.put(14, "reply");
      sKeys.put(15, "user");
      sKeys.put(16, "userInfo");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag string that a switch
   * case compares against, and each value is that layout's R.layout id. Like InnerBrLookup, it is
   * filled lazily on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 34 matches the number of layouts, which equals the number of entries in
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key must be character-for-character identical to the literal in the matching case of
      // getDataBinder. Otherwise getLayoutId would resolve a tag that getDataBinder then rejects,
      // or the reverse.
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/layout_all_qa_item_0", R.layout.layout_all_qa_item);
      sKeys.put("layout/layout_all_qa_topic_item_0", R.layout.layout_all_qa_topic_item);
      sKeys.put("layout/layout_answer_item_0", R.layout.layout_answer_item);
      sKeys.put("layout/layout_answer_reply_item_0", R.layout.layout_answer_reply_item);
      sKeys.put("layout/layout_comment_item_0", R.layout.layout_comment_item);
      sKeys.put("layout/layout_home_header_0", R.layout.layout_home_header);
      sKeys.put("layout/layout_home_product_item_0", R.layout.layout_home_product_item);
      sKeys.put("layout/layout_integral_detail_item_0", R.layout.layout_integral_detail_item);
      sKeys.put("layout/layout_integral_task_item_0", R.layout.layout_integral_task_item);
      sKeys.put("layout/layout_invite_answer_item_0", R.layout.layout_invite_answer_item);
      sKeys.put("layout/layout_level_0", R.layout.layout_level);
      sKeys.put("layout/layout_level_small_0", R.layout.layout_level_small);
      sKeys.put("layout/layout_login_category_item_0", R.layout.layout_login_category_item);
      sKeys.put("layout/layout_message_item_0", R.layout.layout_message_item);
      sKeys.put("layout/layout_my_answer_item_0", R.layout.layout_my_answer_item);
      sKeys.put("layout/layout_my_question_item_0", R.layout.layout_my_question_item);
      sKeys.put("layout/layout_product_detail_fee_0", R.layout.layout_product_detail_fee);
      sKeys.put("layout/layout_product_detail_product_item_0", R.layout.layout_product_detail_product_item);
      sKeys.put("layout/layout_product_detail_target_0", R.layout.layout_product_detail_target);
      sKeys.put("layout/layout_product_detail_travel_0", R.layout.layout_product_detail_travel);
      sKeys.put("layout/layout_product_detail_travel_day_item_0", R.layout.layout_product_detail_travel_day_item);
      sKeys.put("layout/layout_product_member_comment_intro_0", R.layout.layout_product_member_comment_intro);
      sKeys.put("layout/layout_qa_detail_header_0", R.layout.layout_qa_detail_header);
      sKeys.put("layout/layout_qa_item_0", R.layout.layout_qa_item);
      sKeys.put("layout/layout_qa_item_follow_0", R.layout.layout_qa_item_follow);
      sKeys.put("layout/layout_reply_comment1_item_0", R.layout.layout_reply_comment1_item);
      sKeys.put("layout/layout_reply_comment_item_0", R.layout.layout_reply_comment_item);
      sKeys.put("layout/layout_topic_item_0", R.layout.layout_topic_item);
      sKeys.put("layout/layout_travel_item_0", R.layout.layout_travel_item);
      sKeys.put("layout/layout_user_info_travel_item_0", R.layout.layout_user_info_travel_item);
      // Final entry. The table holds one tag per LAYOUT_ constant, so every layout the switch
      // accepts can also be found by its tag.
      sKeys.put("layout/layout_wait_answer_item_0", R.layout.layout_wait_answer_item);
    }
  }
}
