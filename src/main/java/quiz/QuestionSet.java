package quiz;

import java.util.ArrayList;

import model.StoredModel;

// A stored list of question ids.
public abstract class QuestionSet extends StoredModel {
    public ArrayList<Integer> ids;
}
