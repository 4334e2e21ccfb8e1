#!/usr/bin/env bash
# Replacement server for the app's backends (a stand-in, not the app's code).
# Usage: stubs/server/server.sh start|stop|status   (from any directory)
# start: builds target/stub-server.jar when missing or older than pom.xml/src, stops a server it
# started before, runs the new one in the background (log target/server.log, pid
# target/server.pid) and waits up to 60 s until it is ready: trust store target/truststore.p12
# written, "READY" logged and 127.0.0.1:$STUB_PORT (default 443) answering.
set -euo pipefail
DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
TARGET="$DIR/target"
JAR="$TARGET/stub-server.jar"
PIDFILE="$TARGET/server.pid"
LOG="$TARGET/server.log"
PORT="${STUB_PORT:-443}"
# Another address and hosts file (mapping the names to it) let a second checkout run its own server.
HOST="${STUB_HOST:-127.0.0.1}"
HOSTS="${STUB_HOSTS:-$DIR/hosts}"

# True when the pid file names a live process running our jar.
running() {
  [ -f "$PIDFILE" ] || return 1
  local pid; pid="$(cat "$PIDFILE")"
  [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null && grep -q "stub-server.jar" "/proc/$pid/cmdline" 2>/dev/null
}

build() {
  if [ ! -f "$JAR" ] || [ -n "$(find "$DIR/pom.xml" "$DIR/src" -newer "$JAR" -print -quit)" ]; then
    echo "building $JAR"
    local out
    if ! out="$(mvn -q -B -Dstyle.color=never -f "$DIR/pom.xml" package -DskipTests 2>&1)"; then
      echo "$out" >&2; exit 1
    fi
  fi
}

stop() {
  if running; then
    local pid; pid="$(cat "$PIDFILE")"
    kill "$pid" 2>/dev/null || true
    for _ in $(seq 1 100); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    kill -9 "$pid" 2>/dev/null || true
    echo "stopped pid $pid"
  fi
  rm -f "$PIDFILE"
}

ready() {
  [ -f "$TARGET/truststore.p12" ] && grep -q '^READY' "$LOG" 2>/dev/null \
    && (exec 3<>"/dev/tcp/$HOST/$PORT") 2>/dev/null
}

start() {
  stop
  build
  mkdir -p "$TARGET"
  rm -f "$TARGET/truststore.p12" "$TARGET/server.pem"
  nohup java -Dstub.port="$PORT" -Dstub.host="$HOST" -jar "$JAR" "$DIR/seed.json" "$HOSTS" "$TARGET" >"$LOG" 2>&1 </dev/null &
  echo $! >"$PIDFILE"
  local deadline=$((SECONDS + 60))
  until ready; do
    # kill -0, not running(): until the background shell has exec'd java, its command line does
    # not name the jar yet.
    if ! kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
      echo "replacement server exited; end of $LOG:" >&2; tail -n 30 "$LOG" >&2; rm -f "$PIDFILE"; exit 1
    fi
    if [ "$SECONDS" -ge "$deadline" ]; then
      echo "replacement server not ready after 60 s; end of $LOG:" >&2; tail -n 30 "$LOG" >&2; stop; exit 1
    fi
    sleep 0.2
  done
  echo "started pid $(cat "$PIDFILE") on $HOST:$PORT; trust store $TARGET/truststore.p12"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  status) if running; then echo "running pid $(cat "$PIDFILE")"; else echo "not running"; exit 1; fi ;;
  *) echo "usage: $0 start|stop|status" >&2; exit 2 ;;
esac
