package model;

import java.util.ArrayList;

import app.model.AnswerOption;

// One question of the asset; the comments give the JSON keys.
public final class Question {
    public final int id;
    public final String title;       // id_2
    public final String img;
    public final String publication; // chapter
    public final String chapterId;   // chapter_id
    public final String date;        // temary
    public final String name;        // subtemary
    public final String text;        // question
    public final ArrayList<AnswerOption> options; // answers

    public Question(int id, String title, String img, String publication, String chapterId, String date,
                    String name, String text, ArrayList<AnswerOption> options) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.publication = publication;
        this.chapterId = chapterId;
        this.date = date;
        this.name = name;
        this.text = text;
        this.options = options;
    }
}
