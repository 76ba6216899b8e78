package torvarex.attendson.apiCallBacks;

/**
 * A question of the event's questionnaire: the same fields as a voting item.
 */
public class ParticipatedDetailQuestionnaire extends ParticipatedDetailVoting {
}
